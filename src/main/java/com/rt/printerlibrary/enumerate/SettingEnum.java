/*
 * On or off value for each text style flag in TextSetting.
 */
package com.rt.printerlibrary.enumerate;

public enum SettingEnum {
    Enable, Disable
}
