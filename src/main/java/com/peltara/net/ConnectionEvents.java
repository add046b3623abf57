package com.peltara.net;

import rx.Observable;
import rx.subjects.PublishSubject;

public final class ConnectionEvents {

    /**
     * A PublishSubject replays nothing, so subscribers only see events sent after they subscribe.
     */
    private static final PublishSubject<Boolean> subject = PublishSubject.create();

    /**
     * Creates an {@link Observable} from disconnected event subject.
     *
     * @return A {@link PublishSubject} that has been converted to an {@link Observable}
     */
    public static Observable<Boolean> asObservable() {
        return subject;
    }

}
