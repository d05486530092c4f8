package com.pribevan.www.data;

public enum EncryptionType {
    Encode,        //加密
    Decode       //解密
}
