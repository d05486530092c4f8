/*
 * Empty subclass of androidx FileProvider that inherits its behavior unchanged.
 */
package com.pribevan.www.utils;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
