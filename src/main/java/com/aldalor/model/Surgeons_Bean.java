package com.aldalor.model;

public class Surgeons_Bean {
}
