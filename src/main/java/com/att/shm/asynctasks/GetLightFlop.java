/*
 * Fetches the "for you" cards and replaces the cached set in AppSingleton only when a
 * backup-internet or hybrid-offer card has changed against the list BackendDataUtility currently
 * returns. The listener is told only in that case. isFinished lets a poller see when
 * post-processing is over.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.ForYouCardsAPIPojo;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.BackendDataUtility;

import java.lang.ref.WeakReference;

public class GetLightFlop extends AsynCallable<Void, ForYouCardsAPIPojo> {
    /**
     * Set to true at the end of every onPostExecute, whether or not the cards were accepted, and
     * never reset by this class.
     */
    public boolean isFinished = false;
    /**
     * Held weakly so the pending task does not keep the listener alive; if it has been collected,
     * the notification is skipped.
     */
    private WeakReference<ILightFlopCallBack> mCallback;

    public GetLightFlop(ILightFlopCallBack callback) {
        mCallback = new WeakReference<>(callback);
    }

    @Override
    protected ForYouCardsAPIPojo doInBackground(Void... voids) {
        try {
            return AppSingleton.getInstance().getNetworkService().getForYouCards();
        } catch (Exception e) {
            // Failures are dropped silently here, with no stack trace, and become null.
            return null;
        }
    }

    @Override
    protected void onPostExecute(ForYouCardsAPIPojo forYouCardsAPIPojo) {
        super.onPostExecute(forYouCardsAPIPojo);
        // The new cards are accepted only if the fetched list is non-empty, the current list
        // exists, and one of three changes holds. INTERNET_BACKUP_ACTIVE has disappeared,
        // RG_HYBRID_OFFER has appeared, or INTERNET_BACKUP_ACTIVE has appeared. For example,
        // current [INTERNET_BACKUP_ACTIVE] and fetched [X] match the first case, so the update is
        // stored. Two lists that hold the same of these cards are ignored.
        if (forYouCardsAPIPojo != null && BackendDataUtility.forYouCardList() != null &&
                forYouCardsAPIPojo.getForYouCardInfoArrayList()!= null &&
                forYouCardsAPIPojo.getForYouCardInfoArrayList().size() > 0 &&
                ((!forYouCardsAPIPojo.getForYouCardInfoArrayList().stream().anyMatch(e -> e.getCardId().equalsIgnoreCase("INTERNET_BACKUP_ACTIVE")) &&
                        BackendDataUtility.forYouCardList().stream().anyMatch(e -> e.getCardId().equalsIgnoreCase("INTERNET_BACKUP_ACTIVE"))) ||
                        (forYouCardsAPIPojo.getForYouCardInfoArrayList().stream().anyMatch(e -> e.getCardId().equalsIgnoreCase("RG_HYBRID_OFFER")) &&
                                !BackendDataUtility.forYouCardList().stream().anyMatch(e -> e.getCardId().equalsIgnoreCase("RG_HYBRID_OFFER"))) ||
                        (forYouCardsAPIPojo.getForYouCardInfoArrayList().stream().anyMatch(e -> e.getCardId().equalsIgnoreCase("INTERNET_BACKUP_ACTIVE")) &&
                                !BackendDataUtility.forYouCardList().stream().anyMatch(e -> e.getCardId().equalsIgnoreCase("INTERNET_BACKUP_ACTIVE"))))) {
            AppSingleton.getInstance().setForYouCardsAPIPojo(forYouCardsAPIPojo);
            // The listener is reached only for an accepted update, never for a rejected or failed
            // fetch.
            if (mCallback != null && mCallback.get() != null) {
                mCallback.get().onLightFlopPostExecute(forYouCardsAPIPojo);
            }
        }
        isFinished = true;
    }

    public interface ILightFlopCallBack {
        void onLightFlopPostExecute(ForYouCardsAPIPojo forYouCardsAPIPojo);
    }
}
