#!/usr/bin/env bash
# Puts into .deps/ what Maven can't put on a class path (the classes.jar of AARs, React Native from npm),
# and makes R and the resource package with Debian's aapt. Run it before mvn, on a clean checkout too.
set -euo pipefail
cd "$(dirname "$0")"
d=.deps
mkdir -p $d/gen
aar() { # group:artifact:version, jar name, part of the AAR
  [ -f $d/$2.jar ] && return
  mvn -q -B dependency:copy -Dartifact=$1:aar -DoutputDirectory=$d
  unzip -p $d/$(echo $1 | cut -d: -f2)-${1##*:}.aar $3 > $d/$2.jar
}
aar com.android.support:support-v4:23.1.1 support-v4 classes.jar
aar com.android.support:support-v4:23.1.1 support-v4-internal_impl libs/internal_impl-23.1.1.jar
aar com.tencent.mm.opensdk:wechat-sdk-android:6.8.0 wechat-sdk-android classes.jar
aar androidx.test:monitor:1.8.0 monitor classes.jar
if [ ! -f $d/react-native.jar ]; then
  (cd $d && npm pack -q react-native@0.55.4 >/dev/null)
  tar xzf $d/react-native-0.55.4.tgz -C $d package/android/com/facebook/react/react-native/0.55.4/react-native-0.55.4.aar
  rn=$d/package/android/com/facebook/react/react-native/0.55.4/react-native-0.55.4.aar
  unzip -p $rn classes.jar > $d/react-native.jar
  unzip -p $rn libs/infer-annotations-4.0.jar > $d/infer-annotations.jar
fi
aapt package -f -m -J $d/gen -M src/main/AndroidManifest.xml -S src/main/res \
  -I /usr/share/android-framework-res/framework-res.apk -F $d/resources.ap_
