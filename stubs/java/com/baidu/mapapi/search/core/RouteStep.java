package com.baidu.mapapi.search.core;

/**
 * 百度路段的替身（stand-in for the Baidu search SDK's route step）：入口节点和说明文字。
 */
public class RouteStep {
	private final RouteNode entrace;
	private final String instructions;

	public RouteStep(RouteNode entrace, String instructions) {
		this.entrace = entrace;
		this.instructions = instructions;
	}

	public RouteNode getEntrace() {
		return entrace;
	}

	public String getInstructions() {
		return instructions;
	}
}
