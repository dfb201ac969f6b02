/*
 * Groups a product's spec and color options as two lists of PostSpec in a serializable holder;
 * both lists start null and are stored and returned by reference without copying.
 */
package com.dorbelia.mobile.bean.refund;

import com.dorbelia.mobile.bean.sales.PostSpec;

import java.io.Serializable;
import java.util.List;

/**
 * Description:产品属性
 */
public class UpdatePostProductProperty implements Serializable {

	private List<PostSpec> spec;
	private List<PostSpec> color;

	public List<PostSpec> getSpec() {
		return spec;
	}

	public void setSpec(List<PostSpec> spec) {
		this.spec = spec;
	}

	public List<PostSpec> getColor() {
		return color;
	}

	public void setColor(List<PostSpec> color) {
		this.color = color;
	}
}
