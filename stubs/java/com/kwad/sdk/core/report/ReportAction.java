/*
 * Stand-in for the closed KS ad SDK (com.kwad.sdk): one action on an ad, to be reported.
 */
package com.kwad.sdk.core.report;

import com.kwad.sdk.core.response.model.AdTemplate;

public class ReportAction {
    public final long actionType;
    public final AdTemplate adTemplate;

    public ReportAction(long actionType, AdTemplate adTemplate) {
        this.actionType = actionType;
        this.adTemplate = adTemplate;
    }
}
