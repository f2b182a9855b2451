/*
 * Demonstrates Commons Collections counting and two-way lookup, printing a bag's count and a key
 * found by its value.
 */
package com.test;

import java.util.Arrays;

import org.apache.commons.collections.Bag;
import org.apache.commons.collections.BidiMap;
import org.apache.commons.collections.bag.HashBag;
import org.apache.commons.collections.bidimap.TreeBidiMap;

public class Test {
	public static void main(String[] args) {
		Bag box = new HashBag(Arrays.asList("red", "blue", "black", "blue"));  
		// The list gives blue two copies, and adding three more makes getCount print 5.
		box.add("blue",3);  
		box.size(); 
		System.out.println(box.getCount("blue"));
		
		BidiMap bidimap = new TreeBidiMap();
		bidimap.put(1, "abc");
		
		// 放入map中的1对应abc
		Object obj = bidimap.get(1);
		
		// 与abc对应的key为1
		Object obj2 = bidimap.getKey("abc");		
		// Prints 1, the key found from the value abc.
		System.out.println(obj2);
	}
}
