/*
 * Names five robot commands as String constants: start, stop and resume cleaning, start dust
 * collection, and notify the base station to upgrade.
 */
package com.ixsavo.module_base.alapi.constants;

public class TMPConstants {
    /**
     * 开始清洁
     */
    public static final String ROBOT_STARTCLEAN ="StartClean";
    /**
     * 停止清洁
     */
    public static final String ROBOT_STOPCLEAN="StopClean";
    /**
     * 恢复清洁
     */
    public static final String ROBOT_RESUMECLEAN="ResumeClean";
    /**
     * 开始集尘
     */
    public static final String ROBOT_STARTDUSTCENTER="StartDustCenter";
    /**
     * 通知基站升级
     */
    public static final String ROBOT_NOTICESTATIONUPGRADE="NoticeStationUpgrade";
}
