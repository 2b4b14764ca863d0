/*
 * Serializable base class for value objects, with serialVersionUID pinned at 1.
 */
package com.garnorio.component.vo;

import java.io.Serializable;

/** 所有vo的父类 */
public class BaseVo implements Serializable {

	private static final long serialVersionUID = 1L;

}
