package com.cydetia.sydney;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
	public static final class permission {
		/**
		 * Derived from the package name; renaming the package changes this permission.
		 */
		public static final String C2D_MESSAGE = "com.cydetia.sydney.permission.C2D_MESSAGE";
	}
}
