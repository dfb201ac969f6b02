package com.dorbelia.mobile.utility;

/**
 * The permission check under the name the permission package uses (its own class there is also
 * called PermissionChecker): the same static checkPermission as utility.PermissionChecker.
 */
public class PermissionUtil extends PermissionChecker {
}
