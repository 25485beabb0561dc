/*
 * Reply to adding persons: the base envelope plus the new person ids.
 */
package com.restful.bean;

import java.util.List;

public class AddPersonsBean extends BaseBean {
    private List<String> person_ids;

    public List<String> getPerson_ids() {
        return person_ids;
    }
}
