/*
 * Callback types for API calls. Object and Array deliver a parsed result. Error has one method for
 * each kind of failure, and Requests.onError chooses among them from the HTTP status or the lack
 * of a response.
 */
package net.dormemex.almohannad.data.network;

import java.util.List;

import net.dormemex.almohannad.data.models.ErrorModel;

public interface OnResponse {

    /**
     * Inside OnResponse, the simple name Object means this interface, not java.lang.Object.
     */
    interface Object<T> {
        void onSuccess(T object);
    }

    interface Array<T> {
        void onSuccess(List<T> list);
    }

    interface Error {
        void onNoInternet();

        void onNotAuthorized(ErrorModel errorModel);

        void onBadRequest(ErrorModel errorModel);

        void onServerSideError();

        void onNotFound(ErrorModel errorModel);

        void onMissingOrDuplicated(ErrorModel errorModel);

        void onRequiredCompleteData(ErrorModel errorModel);

        void onMaintenance(ErrorModel errorModel);

        void onPhoneNotVerified();
    }
}
