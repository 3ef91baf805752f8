/*
 * Turns Repository's Request states into screen feedback and typed callbacks: a progress dialog
 * while a non-GET call loads, a decoded T on success, and a toast on failure by default. Extending
 * TypeReference lets an anonymous subclass fix T, so the observer itself is the type passed to the
 * mapper. onChanged stores a successful Request before onSuccess() decodes it.
 */
package com.velnelin.app.api;

import androidx.lifecycle.Observer;

import com.fasterxml.jackson.core.type.TypeReference;
import com.velnelin.app.ui.BaseActivity;

import java.io.IOException;

public class ResourceObserver<T> extends TypeReference<T> implements Observer<Request> {

    private BaseActivity context;
    private Request request;

    protected ResourceObserver(BaseActivity context) {
        this.context = context;
    }

    @Override
    public void onChanged(Request data) {
        if (!data.isLoading()) {
            context.hideProgressDialog();
            if (data.getStatus() == 200) {
                request = data;
                onSuccess();
            } else {
                onError(data.getStatus(), data.getMessage());
            }
        } else if(!data.getMethod().equals("GET")) {
            context.showProgressDialog();
        }
    }

    public void onSuccess() {
        if (request.getData() != null) {
            try {
                // Decodes the stored text into T with the shared mapper; text that does not fit T
                // ends in onError with code -1.
                onSuccess(Repository.getObjectMapper().readValue(request.getData(), this));
            } catch (IOException e) {
                e.printStackTrace();
                onError(-1, "解析返回数据异常");
            }
        } else {
            onSuccess(null);
        }
    }

    public void onSuccess(T data) {
    }

    public void onError(int code, String message) {
        context.toast(message);
    }
}
