/*
 * Keeps app-wide state in one object that lives for the whole process. It holds cricket data lists
 * (teams, schedules, squads, per-team scores, fall of wickets, bowling figures and totals), match
 * and live-match lists, player profile and ranking data, a few counters and flags, and a lazily
 * created Volley request queue. Callers hand data over through a setter and read it back through
 * the matching getter, so the same list object is shared, not copied. Some lists start empty;
 * others stay null until a setter or an initialize method gives them a list, so that must run
 * before they are read or added to.
 */
package com.lanriza.crictz;

import android.support.multidex.MultiDexApplication;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.lanriza.crictz.classfiles.Batting;
import com.lanriza.crictz.classfiles.CareerDetails;
import com.lanriza.crictz.classfiles.FOW;
import com.lanriza.crictz.classfiles.Match;
import com.lanriza.crictz.classfiles.Playerranking;
import com.lanriza.crictz.classfiles.ProfileDetails;
import com.lanriza.crictz.classfiles.Ranking;
import com.lanriza.crictz.classfiles.Schedule;
import com.lanriza.crictz.classfiles.Squad;
import com.lanriza.crictz.classfiles.Team;
import com.lanriza.crictz.classfiles.TeamBowl;
import com.lanriza.crictz.classfiles.TeamScore;
import com.lanriza.crictz.classfiles.ScorecardPlayer;
import com.lanriza.crictz.classfiles.TotalScore;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends MultiDexApplication so the app can run with more methods than a single dex file allows;
 * every field is instance state, reached through the application object.
 */
public class Globalclass extends MultiDexApplication {

    /**
     * Starts empty, and setSource stores any value without checks.
     */
    public String Source = "";

    /**
     * Boxed Boolean that starts at false; setIsPushNotification accepts any value, null included.
     */
    public Boolean isFromPushNotification = false;
    /**
     * These seven lists start as empty ArrayLists, so their getters return a usable empty list
     * before any setter runs.
     */
    List<Team> teamsList = new ArrayList<Team>();
    List<Schedule> scheduleList = new ArrayList<Schedule>();
    List<Squad> team1SquadList = new ArrayList<Squad>();
    List<Squad> team2SquadList = new ArrayList<Squad>();
    List<ScorecardPlayer> teamSquadList = new ArrayList<ScorecardPlayer>();
    List<TeamScore> team1ScoreList = new ArrayList<TeamScore>();
    List<TeamScore> team2ScoreList = new ArrayList<TeamScore>();
    /**
     * From here through listCareer no list is created at declaration. Each getter returns null
     * until its setter runs, or, for the match, live-match and profile lists, until the matching
     * initialize method runs.
     */
    List<FOW> fallofWickets1;
    List<FOW> fallofWickets2;
    List<TeamBowl> team1BowlList;
    List<TeamBowl> team2BowlList;
    List<TotalScore> team1TotalScore;
    List<TotalScore> team2TotalScore;
    List<Match> matchList;
    List<Match> liveMatchList;
    List<ProfileDetails> listProfileDetails;
    List<Batting> listBatting;
    List<Batting> listBowling;
    List<CareerDetails> listCareer;
    /**
     * Starts at -1, outside the range of list indexes, until setPosition stores a value.
     */
    int position = -1;
    private String teamName1;
    private String teamName2;
    /**
     * count and matchcount start at 0 and change only through setCount and setMatchCount; nothing
     * here increments them.
     */
    int count = 0;
    int matchcount = 0;
    /**
     * Null until intializeObjects runs, so addTeamRanking and addPlayerRanking depend on that call
     * coming first.
     */
    private List<Ranking> teamRankinglist;
    private List<Playerranking> playerRankinglist;
    String profileDetails;
    /**
     * Built by getRequestQueue on its first call and reused after that.
     */
    private RequestQueue requestQueue;

    /**
     * The app's one request queue, made on first use. Every screen sends its requests through it,
     * so its dispatcher threads are started once and not again for each request.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

    public List<Team> getTeamsList() {
        return teamsList;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes the caller makes show up here;
     * null is accepted.
     */
    public void setTeamsList(List<Team> value) {
        teamsList = value;

    }

    public List<Schedule> getScheduleList() {
        return scheduleList;
    }

    public void setScheduleList(List<Schedule> value) {
        scheduleList = value;

    }

    public List<Squad> getTeam1SquaList() {
        return team1SquadList;
    }

    public void setTeam1SquaList(List<Squad> value) {
        team1SquadList = value;

    }

    public List<Squad> getTeam2SquaList() {
        return team2SquadList;
    }

    public void setTeam2SquaList(List<Squad> value) {
        team2SquadList = value;

    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int value) {
        position = value;
    }

    public String getTeamName1() {
        return teamName1;
    }

    public void setTeamName1(String value) {
        teamName1 = value;
    }

    public String getTeamName2() {
        return teamName2;
    }

    public void setTeamName2(String value) {
        teamName2 = value;
    }

    public List<ScorecardPlayer> getTeamSquad() {
        return teamSquadList;
    }

    public void setTeamSquad(List<ScorecardPlayer> value) {
        teamSquadList = value;
    }

    public List<TeamScore> getTeam1Score() {
        return team1ScoreList;
    }

    public void setTeam1Score(List<TeamScore> value) {
        team1ScoreList = value;
    }

    public List<TeamScore> getTeam2Score() {
        return team2ScoreList;
    }

    public void setTeam2Score(List<TeamScore> value) {
        team2ScoreList = value;
    }

    public List<FOW> getFOW1() {
        return fallofWickets1;
    }

    public void setFOW1(List<FOW> value) {
        fallofWickets1 = value;

    }

    public List<FOW> getFOW2() {
        return fallofWickets2;
    }

    public void setFOW2(List<FOW> value) {
        fallofWickets2 = value;

    }

    public List<TeamBowl> getTeamBowl1() {
        return team1BowlList;
    }

    public void setTeamBowl1(List<TeamBowl> value) {
        team1BowlList = value;

    }

    public List<TeamBowl> getTeamBowl2() {
        return team2BowlList;
    }

    public void setTeamBowl2(List<TeamBowl> value) {
        team2BowlList = value;

    }

    public List<TotalScore> getTeam1TotalScore() {
        return team1TotalScore;
    }

    public void setTeam1TotalScore(List<TotalScore> value) {
        team1TotalScore = value;

    }

    public List<TotalScore> getTeam2TotalScore() {
        return team2TotalScore;
    }

    public void setTeam2TotalScore(List<TotalScore> value) {
        team2TotalScore = value;

    }

    public List<Ranking> getTeamRankinglist() {
        return teamRankinglist;
    }

    /**
     * Appends to the list made by intializeObjects; if called before it, teamRankinglist is null
     * and the add throws NullPointerException.
     */
    public void addTeamRanking(Ranking oRanking) {
        this.teamRankinglist.add(oRanking);
    }

    public List<Playerranking> getPlayerRankinglist() {
        return playerRankinglist;
    }

    public void addPlayerRanking(Playerranking oRanking) {
        this.playerRankinglist.add(oRanking);
    }

    /**
     * Replaces both ranking lists with new empty ones, dropping earlier entries; a caller still
     * holding an old list from a getter keeps the old contents.
     */
    public void intializeObjects() {

        teamRankinglist = new ArrayList<Ranking>();
        playerRankinglist = new ArrayList<Playerranking>();

    }

    /**
     * Gives matchList a new empty list; setMatchlist can replace it with a caller's list instead.
     */
    public void initializeMatchObject() {

        matchList = new ArrayList<Match>();
    }

    public List<Match> getMatchlist() {
        return matchList;
    }

    public void setMatchlist(List<Match> mList) {
        matchList = mList;

    }

    public int getCount() {
        return count;
    }

    public void setCount(int value) {
        count = value;
    }

    /**
     * Resets liveMatchList to a new empty list, separate from matchList.
     */
    public void initializeLiveMatchObject() {

        liveMatchList = new ArrayList<Match>();
    }

    public List<Match> getLiveMatchlist() {
        return liveMatchList;
    }

    public void setLiveMatchlist(List<Match> mList) {
        liveMatchList = mList;

    }

    public int getMatchCount() {
        return matchcount;
    }

    public void setMatchCount(int value) {
        matchcount = value;
    }

    /**
     * Resets all four profile lists together to new empty lists; the profileDetails string is left
     * unchanged.
     */
    public void initializeProfileDetails() {

        listProfileDetails = new ArrayList<ProfileDetails>();
        listBatting = new ArrayList<Batting>();
        // Bowling figures use the Batting element type, the same as listBatting.
        listBowling = new ArrayList<Batting>();
        listCareer = new ArrayList<CareerDetails>();

    }

    public List<ProfileDetails> getProfileDetails() {
        return listProfileDetails;
    }

    public void setProfileDetails(List<ProfileDetails> mList) {
        listProfileDetails = mList;

    }

    public List<Batting> getBattingDetails() {
        return listBatting;
    }

    public void setBattingDetails(List<Batting> mList) {
        listBatting = mList;

    }

    public List<Batting> getBowlingDetails() {
        return listBowling;
    }

    public void setBowlingDetails(List<Batting> mList) {
        listBowling = mList;
    }

    public List<CareerDetails> getCareerDetails() {
        return listCareer;
    }

    public void setCareerDetails(List<CareerDetails> mList) {
        listCareer = mList;

    }

    /**
     * Returns null until setProfile has been called.
     */
    public String getProfile() {
        return profileDetails;
    }

    public void setProfile(String mList) {
        profileDetails = mList;

    }

    public String getSource() {
        return Source;
    }

    public void setSource(String value) {
        Source = value;
    }

    public Boolean getIsPushNotification() {
        return isFromPushNotification;
    }

    public void setIsPushNotification(Boolean value) {
        isFromPushNotification = value;
    }

}
