// Stand-in for the Pangle ad SDK (an ad service that no registry serves), written for this
// project's calls. Deterministic: no network, no threads; callbacks run on the main looper.
package com.bytedance.sdk.openadsdk;

/** One dislike reason. */
public class FilterWord {
    private final String id;
    private final String name;

    public FilterWord(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
