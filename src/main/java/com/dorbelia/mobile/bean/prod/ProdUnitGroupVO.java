/*
 * Describes a group of product units with a name, a list of ProdUnitVO, a creator and a parent id.
 * canOperate and bizFlag are wrappers read through DataUtil.nullToFalse. toString returns the
 * group name, so anything that displays the object by its string form shows that name.
 */
package com.dorbelia.mobile.bean.prod;

import com.dorbelia.mobile.utility.DataUtil;

import java.io.Serializable;
import java.util.List;

public class ProdUnitGroupVO implements Serializable{
	
	private long id;
	private boolean single;
	private String unitGroupName;
	/**
	 * Has no default value, so it is null until setUnitGroup is called.
	 */
	private List<ProdUnitVO> unitGroup ;
	private String createBy;
	private long parentId;
	private Boolean canOperate;
	private Boolean bizFlag;	//业务数据标志
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	
	public boolean isSingle() {
		return single;
	}
	public void setSingle(boolean single) {
		this.single = single;
	}
	
	public String getUnitGroupName() {
		return unitGroupName;
	}
	public void setUnitGroupName(String unitGroupName) {
		this.unitGroupName = unitGroupName;
	}
	public List<ProdUnitVO> getUnitGroup() {
		return unitGroup;
	}
	public void setUnitGroup(List<ProdUnitVO> unitGroup) {
		this.unitGroup = unitGroup;
	}
	public String getCreateBy() {
		return createBy;
	}
	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}
	public long getParentId() {
		return parentId;
	}
	public void setParentId(long parentId) {
		this.parentId = parentId;
	}
	
	public boolean isCanOperate() {
		return DataUtil.nullToFalse(canOperate);
	}
	/**
	 * Overloaded with the Boolean setter below; a boolean argument selects this one, while a
	 * Boolean argument selects the other, which can store null.
	 */
	public void setCanOperate(boolean canOperate) {
		this.canOperate = canOperate;
	}
	
	public boolean getCanOperate() {
		return DataUtil.nullToFalse(canOperate);
	}
	public void setCanOperate(Boolean canOperate) {
		this.canOperate = canOperate;
	}
	
	public boolean getBizFlag() {
		return DataUtil.nullToFalse(this.bizFlag);
	}
	public void setBizFlag(Boolean bizFlag) {
		this.bizFlag = bizFlag;
	}
	/**
	 * Returns null when unitGroupName was never set.
	 */
	@Override
	public String toString() {
		return unitGroupName;
	}
	
}
