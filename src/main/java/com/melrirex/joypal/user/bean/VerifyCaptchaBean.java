/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.melrirex.joypal.user.bean;

public class VerifyCaptchaBean {
}
