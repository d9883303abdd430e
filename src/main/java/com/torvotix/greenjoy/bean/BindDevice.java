/*
 * Groups small payload holders used for device binding.
 */
package com.torvotix.greenjoy.bean;

public class BindDevice {

    public static class StartInfo {
        public String terminal;

        /**
         * Every new `StartInfo` carries the fixed terminal string.
         */
        public StartInfo() {
            terminal = "android-app";
        }
    }

    public static class PidInfo {
        public String pid;
    }

    public static class Result {
        public String emq;
    }

    public static class EmqInfo {
        public String user;
        public String pwd;
    }

}
