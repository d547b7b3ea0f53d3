/*
 * Stand-in for the closed KS ad SDK (com.kwad.sdk): the data of one served ad.
 */
package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

public class AdTemplate {
    public List<Object> adInfoList = new ArrayList<>();
}
