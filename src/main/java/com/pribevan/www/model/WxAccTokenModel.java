package com.pribevan.www.model;

/**
 * Reply of the WeChat OAuth access-token request. The screens only need the callback to arrive, so
 * no field of the body is read here.
 */
public class WxAccTokenModel {
}
