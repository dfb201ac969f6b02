/*
 * Adds no fields or methods; every member comes from YCBaseFileInfoVO.
 */
package com.dorbelia.mobile.bean.sys;

import com.zalvania.base.http.focus.bean.YCBaseFileInfoVO;

public class FileInfoVO extends YCBaseFileInfoVO {

}
