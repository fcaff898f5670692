// Stand-in for the Pangle ad SDK (an ad service that no registry serves), written for this
// project's calls. Deterministic: no network, no threads; callbacks run on the main looper.
package com.bytedance.sdk.openadsdk;

import java.util.List;

/** An ad's dislike reasons and its personalization prompt. */
public class DislikeInfo {
    private final List<FilterWord> words;
    private final PersonalizationPrompt prompt;

    public DislikeInfo(List<FilterWord> words, PersonalizationPrompt prompt) {
        this.words = words;
        this.prompt = prompt;
    }

    public List<FilterWord> getFilterWords() {
        return words;
    }

    public PersonalizationPrompt getPersonalizationPrompt() {
        return prompt;
    }
}
