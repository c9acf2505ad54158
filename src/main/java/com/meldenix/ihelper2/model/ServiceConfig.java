package com.meldenix.ihelper2.model;

import java.io.Serializable;

/**
 * 一卡通交易配置（JunCardApi.tradeConfig 的类型；目前没有读写它的调用方）
 */
public class ServiceConfig implements Serializable {
}
