package com.aldalor.model;

public class BariatricInfo_Bean {
}
