/*
 * Declares a public class with no fields or methods.
 */
package com.oblania.igewenmini.utils.coursewareStorage;

public class CoursewareStorageUtil {

}
