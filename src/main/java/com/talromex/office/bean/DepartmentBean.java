package com.talromex.office.bean;

/**
 * Department of the company with its member count.
 */
public class DepartmentBean extends CompanyGroupBean {
}
