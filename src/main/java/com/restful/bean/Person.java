package com.restful.bean;

/** A person to create in a face library. */
public class Person {
    public String person_name;
}
