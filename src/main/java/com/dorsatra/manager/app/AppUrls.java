/*
 * Six URL strings for the home, invitation, level, team, income and deposit pages, held as public
 * non-final static fields that any code can read or reassign; the invitation one ends in an open
 * params= query, so callers append a value to it.
 */
package com.dorsatra.manager.app;

public class AppUrls {

    public static String homeUrl = "https://h5.app-backend.example/home/";
    public static String invitationUrl = "https://h5.app-backend.example/invitation?params=";
    public static String levelUrl = "https://h5.app-backend.example/level";
    public static String teamUrl = "https://h5.app-backend.example/team";
    public static String incomeUrl = "https://h5.app-backend.example/income";
    public static String depositUrl = "https://h5.app-backend.example/deposit";
}
