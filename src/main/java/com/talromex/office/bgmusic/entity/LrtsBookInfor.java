/*
 * Plain data holder for one book's display details (cover, name, type, episode count, author,
 * host, reader and synopsis), all kept as strings with no checks. It is either filled in one step
 * by the eight-argument constructor or built empty and filled through the setters; the getters
 * return whatever was last stored.
 */
package com.talromex.office.bgmusic.entity;

public class LrtsBookInfor {
    private String bookPhoto;//图书图标
    private String bookName;//图书名字
    private String bookType;//图书类型
    private String bookSections;//图书集数
    private String bookAuthor;//图书作者
    private String bookPlay;//图书主播
    private String bookAnnouncer;//图书阅读者
    private String bookDesription;//图书的简介

    public String getBookName() {
        return bookName;
    }

    public String getBookType() {
        return bookType;
    }

    public String getBookSections() {
        return bookSections;
    }

    public String getBookAuthor() {
        return bookAuthor;
    }

    public String getBookPlay() {
        return bookPlay;
    }

    public String getBookAnnouncer() {
        return bookAnnouncer;
    }

    public String getBookDesription() {
        return bookDesription;
    }

    public String getBookPhoto() {
        return bookPhoto;
    }

    public void setBookPhoto(String bookPhoto) {
        this.bookPhoto = bookPhoto;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setBookType(String bookType) {
        this.bookType = bookType;
    }

    public void setBookSections(String bookSections) {
        this.bookSections = bookSections;
    }

    public void setBookAuthor(String bookAuthor) {
        this.bookAuthor = bookAuthor;
    }

    public void setBookPlay(String bookPlay) {
        this.bookPlay = bookPlay;
    }

    public void setBookAnnouncer(String bookAnnouncer) {
        this.bookAnnouncer = bookAnnouncer;
    }

    public void setBookDesription(String bookDesription) {
        this.bookDesription = bookDesription;
    }

    /**
     * Arguments are stored in the order given, with photo first and description last. Nulls and
     * empty strings are kept as they are because nothing is validated.
     */
    public LrtsBookInfor(String bookPhoto, String bookName, String bookType, String bookSections, String bookAuthor, String bookPlay, String bookAnnouncer, String bookDesription) {
        this.bookPhoto = bookPhoto;
        this.bookName = bookName;
        this.bookType = bookType;
        this.bookSections = bookSections;
        this.bookAuthor = bookAuthor;
        this.bookPlay = bookPlay;
        this.bookAnnouncer = bookAnnouncer;
        this.bookDesription = bookDesription;
    }
    /**
     * Every field stays null until its setter runs, so code reading the getters on such an object
     * must handle null.
     */
    public LrtsBookInfor(){

    }
}
