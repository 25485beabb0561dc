/*
 * Callbacks for EventFragmentHelper: the alarm list on an OK code, or a message.
 */
package com.restful.presenter.vinterface;

import com.restful.bean.EventFragmentBean;

public interface EventFragmentView {
    void onGetAlarmsSuc(EventFragmentBean msgs);

    void onGetAlarmsFailed(String msg);
}
