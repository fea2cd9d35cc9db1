/*
 * Holds a code, a message and a DataBean whose 26 list fields, A through Z, each hold Bean rows
 * made of id, area_id, parent_id, name and provinceName strings. Each of those fields has its own
 * getter and setter and nothing links them, so code that walks every group must name all 26
 * accessors, and a new field needs its own pair added by hand. No list is initialized, so a group
 * left unfilled stays null rather than empty.
 */
package com.lanvaria.udiao685216.module;

import java.util.List;

public class CityListModule {

    public int code;
    /**
     * Null when unset; check it before calling any of the letter getters on it, or the call throws
     * NullPointerException.
     */
    public DataBean data;
    public String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The 26 lists are independent fields, not an array or map, so there is no index from a
     * character to its list, and a lookup by character needs a switch over all 26 names.
     */
    public static class DataBean {
        /**
         * Like the other 25 lists below, this one starts as null, and its setter replaces the
         * whole list rather than merging into it.
         */
        public List<Bean> A;
        public List<Bean> B;
        public List<Bean> C;
        public List<Bean> D;
        public List<Bean> E;
        public List<Bean> F;
        public List<Bean> G;
        public List<Bean> H;
        public List<Bean> I;
        public List<Bean> J;
        public List<Bean> K;
        public List<Bean> L;
        public List<Bean> M;
        public List<Bean> N;
        public List<Bean> O;
        public List<Bean> P;
        public List<Bean> Q;
        public List<Bean> R;
        public List<Bean> S;
        public List<Bean> T;
        public List<Bean> U;
        public List<Bean> V;
        public List<Bean> W;
        public List<Bean> X;
        public List<Bean> Y;
        public List<Bean> Z;

        /**
         * Returns the held list itself, so changes made through it show up in this object.
         */
        public List<Bean> getA() {
            return A;
        }

        public List<Bean> getB() {
            return B;
        }

        public List<Bean> getC() {
            return C;
        }

        public List<Bean> getD() {
            return D;
        }

        public List<Bean> getE() {
            return E;
        }

        public List<Bean> getF() {
            return F;
        }

        public List<Bean> getG() {
            return G;
        }

        public List<Bean> getH() {
            return H;
        }

        public List<Bean> getI() {
            return I;
        }

        public List<Bean> getJ() {
            return J;
        }

        public List<Bean> getK() {
            return K;
        }

        public List<Bean> getL() {
            return L;
        }

        public List<Bean> getM() {
            return M;
        }

        public List<Bean> getN() {
            return N;
        }

        public List<Bean> getO() {
            return O;
        }

        public List<Bean> getP() {
            return P;
        }

        public List<Bean> getQ() {
            return Q;
        }

        public List<Bean> getR() {
            return R;
        }

        public List<Bean> getS() {
            return S;
        }

        public List<Bean> getT() {
            return T;
        }

        public List<Bean> getU() {
            return U;
        }

        public List<Bean> getV() {
            return V;
        }

        public List<Bean> getW() {
            return W;
        }

        public List<Bean> getX() {
            return X;
        }

        public List<Bean> getY() {
            return Y;
        }

        public List<Bean> getZ() {
            return Z;
        }

        /**
         * Stores the given reference as is; passing null clears the group.
         */
        public void setA(List<Bean> A) {
            this.A = A;
        }

        public void setB(List<Bean> B) {
            this.B = B;
        }

        public void setC(List<Bean> C) {
            this.C = C;
        }

        public void setD(List<Bean> D) {
            this.D = D;
        }

        public void setE(List<Bean> E) {
            this.E = E;
        }

        public void setF(List<Bean> F) {
            this.F = F;
        }

        public void setG(List<Bean> G) {
            this.G = G;
        }

        public void setH(List<Bean> H) {
            this.H = H;
        }

        public void setI(List<Bean> I) {
            this.I = I;
        }

        public void setJ(List<Bean> J) {
            this.J = J;
        }

        public void setK(List<Bean> K) {
            this.K = K;
        }

        public void setL(List<Bean> L) {
            this.L = L;
        }

        public void setM(List<Bean> M) {
            this.M = M;
        }

        public void setN(List<Bean> N) {
            this.N = N;
        }

        public void setO(List<Bean> O) {
            this.O = O;
        }

        public void setP(List<Bean> P) {
            this.P = P;
        }

        public void setQ(List<Bean> Q) {
            this.Q = Q;
        }

        public void setR(List<Bean> R) {
            this.R = R;
        }

        public void setS(List<Bean> S) {
            this.S = S;
        }

        public void setT(List<Bean> T) {
            this.T = T;
        }

        public void setU(List<Bean> U) {
            this.U = U;
        }

        public void setV(List<Bean> V) {
            this.V = V;
        }

        public void setW(List<Bean> W) {
            this.W = W;
        }

        public void setX(List<Bean> X) {
            this.X = X;
        }

        public void setY(List<Bean> Y) {
            this.Y = Y;
        }

        public void setZ(List<Bean> Z) {
            this.Z = Z;
        }

        /**
         * Every field is a String, ids included, so numeric comparison or sorting by id needs
         * parsing by the caller, and a non-numeric value makes Integer.parseInt throw
         * NumberFormatException.
         */
        public static class Bean {

            public String id;
            public String area_id;
            public String parent_id;
            public String name;
            /**
             * Only id and name have setters; area_id, parent_id and provinceName have getters and
             * are written through the public fields.
             */
            public String provinceName;

            public String getArea_id() {
                return area_id;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getParent_id() {
                return parent_id;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
