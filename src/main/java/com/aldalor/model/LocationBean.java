package com.aldalor.model;

public class LocationBean {
}
