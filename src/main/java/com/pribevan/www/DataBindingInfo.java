/*
 * Declares an empty public class in the app package with no members.
 */
package com.pribevan.www;

public class DataBindingInfo {
}
