/*
 * Empty package-private serializable class with no fields or methods of its own.
 */
package com.dorbelia.mobile.bean.role;

import java.io.Serializable;

class RolePermissionVO implements Serializable{
}
