/*
 * Reply of the face/person/list call: the cloud's code and message plus the library's persons.
 */
package com.restful.bean;

import java.util.List;

public class PersonsBeans extends BaseBean {
    private List<PersonsBean> persons;

    public List<PersonsBean> getPersons() {
        return persons;
    }
}
