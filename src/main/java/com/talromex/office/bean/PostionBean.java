package com.talromex.office.bean;

/**
 * Position of the company with its member count.
 */
public class PostionBean extends CompanyGroupBean {
}
