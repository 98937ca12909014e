/*
 * Declares an empty class with no members.
 */
package org.cocos2dx.helpers;

public class LoginHelper {
}
