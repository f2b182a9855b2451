/*
 * Base for screens that set their layout through onCreateView, which always runs findWidgets
 * before asyncRetrive, so the loading step can rely on the views already being found.
 */
package com.zalbetro.app.ball.ui.base;

import android.app.Activity;

public abstract class BaseActivity extends Activity {

    /**
     * 设置布局，然后查找控件并加载数据
     */
    protected void onCreateView(int layout) {
        setContentView(layout);
        findWidgets();
        asyncRetrive();
    }

    protected abstract void findWidgets();

    protected abstract void asyncRetrive();

    protected abstract void showErrorMessage(Integer errorCode, String errorMessage);
}
