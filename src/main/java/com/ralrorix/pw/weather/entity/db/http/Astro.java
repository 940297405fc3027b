/*
 * Gson target for one sign's daily fortune, with the status fields error_code and resultcode at
 * the same level as the fortune fields rather than under a result object. RequestManager passes it
 * on only when error_code is 0. Field names must match the JSON keys exactly, including the
 * capitalisation of QFriend and the snake_case error_code, or Gson leaves them null or 0. toString
 * lists every field for logging.
 */
package com.ralrorix.pw.weather.entity.db.http;

/**
 * Answer of the constellation service: today's fortune of one sign, given at the top level of the
 * answer. all, health, love, money and work are scores out of 100 as text, e.g. "85".
 */
public class Astro {

    private String name;
    private String datetime;
    /**
     * Unlike the text datetime, date is bound as an int; a value Gson cannot read as a number
     * makes the request fail with RequestManager.ERROR_PARSE.
     */
    private int date;
    /**
     * Scores stay strings, so showing them needs no parse, but drawing a bar or comparing needs
     * Integer.parseInt, e.g. "85" to 85.
     */
    private String all;
    private String color;
    private String health;
    private String love;
    private String money;
    private int number;
    private String QFriend;
    private String summary;
    private String work;
    /**
     * Separate from error_code and held as text; RequestManager decides success from error_code
     * alone.
     */
    private String resultcode;
    private int error_code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public String getAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getHealth() {
        return health;
    }

    public void setHealth(String health) {
        this.health = health;
    }

    public String getLove() {
        return love;
    }

    public void setLove(String love) {
        this.love = love;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getQFriend() {
        return QFriend;
    }

    public void setQFriend(String QFriend) {
        this.QFriend = QFriend;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getWork() {
        return work;
    }

    public void setWork(String work) {
        this.work = work;
    }

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    @Override
    public String toString() {
        // Null fields print as the word null, so a key missing from the answer shows up here.
        return "Astro{" +
                "name='" + name + '\'' +
                ", datetime='" + datetime + '\'' +
                ", date=" + date +
                ", all='" + all + '\'' +
                ", color='" + color + '\'' +
                ", health='" + health + '\'' +
                ", love='" + love + '\'' +
                ", money='" + money + '\'' +
                ", number=" + number +
                ", QFriend='" + QFriend + '\'' +
                ", summary='" + summary + '\'' +
                ", work='" + work + '\'' +
                ", resultcode='" + resultcode + '\'' +
                ", error_code=" + error_code +
                '}';
    }
}
