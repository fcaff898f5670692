// Stand-in for the GDT ad SDK (an ad service that no registry serves), written for this
// project's calls. Deterministic, no network; callbacks come on the main looper.
package com.qq.e.comm.util;

import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.managers.GDTADManager;

import java.util.HashMap;
import java.util.Map;

// Shared internal plumbing: request checks and the load / show / close state of one ad.
public final class AdLifecycle {

    // Time a shown ad stays open (video plays) before it closes itself.
    public static final long SHOW_MS = 3000;

    // What an ad kind maps onto its own listener.
    public interface Events {
        void loaded();
        void cached();
        void failed(AdError error);
        void shown();
        void exposed();
        void completed();
        void closed();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private final Events events;
    private boolean valid;
    private boolean open;
    private boolean destroyed;
    private int session;

    public AdLifecycle(String posId, Events events) {
        this.posId = posId;
        this.events = events;
    }

    // Null when a request may go ahead, else the error it fails with.
    public static AdError checkRequest(String posId) {
        if (!GDTADManager.getInstance().isInitialized()) {
            return new AdError(2003, "SDK not initialised");
        }
        if (posId == null || posId.isEmpty()) {
            return new AdError(5004, "no ad: empty posId");
        }
        return null;
    }

    public void load() {
        if (destroyed) {
            return;
        }
        final AdError error = checkRequest(posId);
        if (error != null) {
            handler.post(() -> events.failed(error));
            return;
        }
        handler.post(() -> {
            valid = true;
            events.loaded();
        });
        handler.post(events::cached);
    }

    public boolean isValid() {
        return valid;
    }

    public void show() {
        if (!valid) {
            return;
        }
        valid = false;
        open = true;
        final int mine = ++session;
        handler.post(() -> {
            events.shown();
            events.exposed();
            handler.postDelayed(() -> finish(mine), SHOW_MS);
        });
    }

    private void finish(int mine) {
        if (open && session == mine) {
            open = false;
            events.completed();
            events.closed();
        }
    }

    public void close() {
        if (!open) {
            return;
        }
        open = false;
        handler.post(events::closed);
    }

    public void destroy() {
        destroyed = true;
        valid = false;
        open = false;
        handler.removeCallbacksAndMessages(null);
    }

    // Reward details for the current show, built from the unit id.
    public Map<String, Object> rewardInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("transId", posId + "-" + session);
        map.put("posId", posId);
        return map;
    }
}
