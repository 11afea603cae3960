package com.dorsatra.manager.app;

public class AppUrls {

    public static String homeUrl = "http://h5.app-backend.example/home/";
    public static String invitationUrl = "http://h5.app-backend.example/invitation?params=";
    public static String levelUrl = "http://h5.app-backend.example/level";
    public static String teamUrl = "http://h5.app-backend.example/team";
    public static String incomeUrl = "http://h5.app-backend.example/income";
    public static String depositUrl = "http://h5.app-backend.example/deposit";
}
