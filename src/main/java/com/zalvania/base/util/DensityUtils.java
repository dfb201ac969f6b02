package com.zalvania.base.util;

/**
 * Older name of DensityUtil, kept for the callers that use it.
 */
public class DensityUtils extends DensityUtil {
}
