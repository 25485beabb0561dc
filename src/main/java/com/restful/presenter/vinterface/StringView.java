/*
 * Callbacks for Cloud.raw: the unparsed reply text, or an error message.
 */
package com.restful.presenter.vinterface;

public interface StringView {
    void onSucc(String result);

    void onError(String msg);
}
