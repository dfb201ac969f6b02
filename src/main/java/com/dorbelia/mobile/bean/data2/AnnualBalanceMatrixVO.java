/*
 * Carries one annual income-and-expense breakdown as plain data: three lists of
 * AnnualBalancePayWayVO entries, two numeric totals and a text total. Each field is read and
 * written through its own getter and setter, with no logic between them.
 */
package com.dorbelia.mobile.bean.data2;

import java.io.Serializable;
import java.util.ArrayList;

public class AnnualBalanceMatrixVO implements Serializable{

    long id;

    /**
     * The pie, incomes and expenses lists share one element type and start as null. Each setter
     * stores the caller's list reference, so later changes to that list show through the getter.
     */
    ArrayList<AnnualBalancePayWayVO> pie;


    ArrayList<AnnualBalancePayWayVO> incomes;

    ArrayList<AnnualBalancePayWayVO> expenses;

    double incomeTotal;

    double expenseTotal;

    /**
     * Held as text, while incomeTotal and expenseTotal are doubles. No code here derives it from
     * those two values.
     */
    String total;




    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public ArrayList<AnnualBalancePayWayVO> getPie() {
        return pie;
    }

    public void setPie(ArrayList<AnnualBalancePayWayVO> pie) {
        this.pie = pie;
    }

    public ArrayList<AnnualBalancePayWayVO> getIncomes() {
        return incomes;
    }

    public void setIncomes(ArrayList<AnnualBalancePayWayVO> incomes) {
        this.incomes = incomes;
    }

    public ArrayList<AnnualBalancePayWayVO> getExpenses() {
        return expenses;
    }

    public void setExpenses(ArrayList<AnnualBalancePayWayVO> expenses) {
        this.expenses = expenses;
    }

    public double getIncomeTotal() {
        return incomeTotal;
    }

    public void setIncomeTotal(double incomeTotal) {
        this.incomeTotal = incomeTotal;
    }

    public double getExpenseTotal() {
        return expenseTotal;
    }

    public void setExpenseTotal(double expenseTotal) {
        this.expenseTotal = expenseTotal;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
