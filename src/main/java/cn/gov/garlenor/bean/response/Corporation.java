package cn.gov.garlenor.bean.response;

/**
 * 法人（代理公司）列表的一项。The list is only counted, so no field of it is read.
 */
public class Corporation {
}
