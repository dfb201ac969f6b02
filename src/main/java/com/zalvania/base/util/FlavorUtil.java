package com.zalvania.base.util;

/**
 * Older name of FlavorHelper, kept for the callers that use it.
 */
public class FlavorUtil extends FlavorHelper {
}
