// Stand-in for the Pangle ad SDK (an ad service that no registry serves), written for this
// project's calls. Deterministic: no network, no threads; callbacks run on the main looper.
package com.bytedance.sdk.openadsdk;

/** The "why this ad" entry of the dislike info. */
public class PersonalizationPrompt {
    private final String name;

    public PersonalizationPrompt(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
