package com.aldalor.model;

public class Ditician_Bean {
}
