/*
 * Carries only the paging fields inherited from PageParams and adds none of its own.
 */
package com.dorbelia.mobile.bean.process;

import com.dorbelia.mobile.bean.http.PageParams;

import java.io.Serializable;

public class ProcessStepQueryVO extends PageParams implements Serializable {

}
