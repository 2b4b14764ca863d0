/*
 * Generic reply envelope: a success flag, a failure message for the user and typed results,
 * serializable through BaseVo.
 */
package com.garnorio.component.vo;

/** 接口返回的结果 */
public class ResultVo<T> extends BaseVo {

	private static final long serialVersionUID = 1L;

	/** 是否成功 */
	public boolean isSuccess;

	/** 失败时提示用户的信息 */
	public String msg;

	/** 结果 */
	public T results;

}
